/*
 * Empty AppGlideModule subclass that inherits every default unchanged.
 */
package com.veldavia.cocok.application;

import com.bumptech.glide.module.AppGlideModule;

public class MyGlideModule extends AppGlideModule {
}
