/*
 * Runnable that calls fetchPolicy on a worker thread; the return value is dropped and the result
 * is read later from the policy field.
 */
package com.veldavia.cocok.navigation;

class PolicyRefreshTask implements Runnable {

    final StsTokenManager owner;

    PolicyRefreshTask(StsTokenManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fetchPolicy();
    }
}
