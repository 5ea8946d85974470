/*
 * Declares a package-private class with no fields or methods.
 */
package com.veldavia.cocok.widgets;

class EmptyPlaceholder {}
