/*
 * Extends s so that its request factories return GlideRequest. The model overloads give
 * GlideRequest<Drawable>, a() gives GlideRequest<Bitmap>, d() gives a GlideRequest of c_2, and
 * c(), e() and b(Object) give GlideRequest<File>. Most factories cast what s returns, while
 * a(Class) constructs the GlideRequest directly; the two option methods a and b return this for
 * chaining.
 */
package com.veldavia.cocok.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.manager.i_2;
import com.bumptech.glide.manager.o_2;
import com.bumptech.glide.s;

import java.io.File;
import java.net.URL;

public class GlideRequests extends s {
  public GlideRequests(@NonNull com.bumptech.glide.f_2 glide, @NonNull i_2 lifecycle,
                          @NonNull o_2 requestTracker,
                          @NonNull Context context) {
    super(glide, lifecycle, requestTracker, context);
  }

  /**
   * Each cast in this class succeeds only if s hands back a GlideRequest; any other p subtype
   * would raise ClassCastException at the cast.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequest<File> c() {
    return (GlideRequest<File>) super.c();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<com.bumptech.glide.load.d.e.c_2> d() {
    return (GlideRequest<com.bumptech.glide.load.d.e.c_2>) super.d();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<File> e() {
    return (GlideRequest<File>) super.e();
  }

  // Options handed to the base class are always converted to GlideRequestOptions.
  @Override
  protected void c(@NonNull com.bumptech.glide.f.g_2 requestOptions) {
    // A plain g_2 is first passed to a(...) on a new GlideRequestOptions, while one that already
    // is a GlideRequestOptions goes through as is, so it is never wrapped twice.
    if (requestOptions instanceof GlideRequestOptions) {
      super.c(requestOptions);
    } else {
      super.c(new GlideRequestOptions().a(requestOptions));
    }
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  /**
   * Returns this after s has applied requestOptions, so calls can be chained on the same
   * GlideRequests.
   */
  @Override
  @NonNull
  public GlideRequests b(@NonNull com.bumptech.glide.f.g_2 requestOptions) {
    super.b(requestOptions);
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> b() {
    return (GlideRequest<Drawable>) super.b();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<File> b(@Nullable Object model) {
    return (GlideRequest<File>) super.b(model);
  }

  @Override
  @CheckResult
  @NonNull
  public <ResourceType> GlideRequest<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
    // Builds the request here rather than through super, using the four-argument GlideRequest
    // constructor with fields d and e and this as the manager, so this factory needs no cast.
    return new GlideRequest<>(d, this, resourceClass, e);
  }

  @Override
  @NonNull
  public GlideRequests a(@NonNull com.bumptech.glide.f.g_2 requestOptions) {
    super.a(requestOptions);
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Bitmap> a() {
    return (GlideRequest<Bitmap>) super.a();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> a(@Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.a(bitmap);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> a(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.a(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> a(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.a(uri);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> a(@Nullable File file) {
    return (GlideRequest<Drawable>) super.a(file);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> a(@DrawableRes @Nullable @RawRes Integer resourceId) {
    return (GlideRequest<Drawable>) super.a(resourceId);
  }

  /**
   * Kept deprecated to match the base method; the URL is passed through as given.
   */
  @Override
  @Deprecated
  @CheckResult
  public GlideRequest<Drawable> a(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.a(url);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> a(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.a(model);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> a(@Nullable Object model) {
    return (GlideRequest<Drawable>) super.a(model);
  }
}
