/*
 * Extends Glide's RequestOptions so that every chained setter returns GlideRequestOptions and
 * callers can chain without casting. Each override calls the superclass method and narrows the
 * return type. Static factories start from a new instance and apply a single setter, so options
 * never carry over between calls. Six preset factories build their instance on first use, keep it
 * in a static field, and return that same object on every later call.
 */
package com.veldavia.cocok.application;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  /**
   * These six fields start null. Each is filled by its own factory on first call;
   * circleCropOptions fills noTransformCache.
   */
  private static GlideRequestOptions centerCropCache;
  private static GlideRequestOptions centerInsideCache;
  private static GlideRequestOptions fitCenterCache;
  private static GlideRequestOptions noAnimationCache;
  private static GlideRequestOptions noTransformCache;
  private static GlideRequestOptions noTransitionCache;

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions d(boolean onlyRetrieveFromCache) {
    // Like every override below, this forwards to RequestOptions and casts. The cast succeeds only
    // when the superclass returns an object whose runtime class is GlideRequestOptions.
    return (GlideRequestOptions) super.d(onlyRetrieveFromCache);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions e(boolean isSkipMemoryCache) {
    return (GlideRequestOptions) super.e(isSkipMemoryCache);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions b(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.b(transformation);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions a(boolean useCache) {
    return (GlideRequestOptions) super.a(useCache);
  }


  @Override
  @NonNull
  @CheckResult
  public final <T> GlideRequestOptions b(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
    return (GlideRequestOptions) super.b(resourceClass, transformation);
  }


  @NonNull
  @CheckResult
  public static <T> GlideRequestOptions optionOf(@NonNull Option<T> option, @NonNull T value) {
    // The generic T ties the value's type to the option's type, so a mismatched pair fails at
    // compile time.
    return new GlideRequestOptions().set(option, value);
  }


  @Override
  @NonNull
  @CheckResult
  public final <T> GlideRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
    // The same T binding applies here as in optionOf.
    return (GlideRequestOptions) super.set(option, value);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions b() {
    return (GlideRequestOptions) super.b();
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // The 0.0 to 1.0 range is a lint annotation with no runtime check in this method; any value is
    // passed through to super.
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions theme(@Nullable Resources.Theme theme) {
    return (GlideRequestOptions) super.theme(theme);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions override(int width, int height) {
    // Width and height go to super unchanged, in that order.
    return (GlideRequestOptions) super.override(width, height);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions d(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.d(drawable);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions a(@IntRange(from = 0, to = 100) int quality) {
    // The 0 to 100 bound comes only from the annotation; this method does no check of its own.
    return (GlideRequestOptions) super.a(quality);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions priorityOf(@NonNull Priority priority) {
    // Starts a fresh instance, so the result carries only this priority.
    return new GlideRequestOptions().priority(priority);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
    // The time is in microseconds; for example, 2.5 seconds is passed as 2500000.
    return (GlideRequestOptions) super.frame(frameTimeMicros);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions priority(@NonNull Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions a(@NonNull com.bumptech.glide.load.g_2 signature) {
    // The signature type is passed through as is, without inspection.
    return (GlideRequestOptions) super.a(signature);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideRequestOptions) super.decode(resourceClass);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions a(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.a(drawable);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions a(@NonNull com.bumptech.glide.load.b_2 format) {
    return (GlideRequestOptions) super.a(format);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions b(boolean useAnimationPool) {
    return (GlideRequestOptions) super.b(useAnimationPool);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }


  @Override
  @CheckResult
  public final GlideRequestOptions clone() {
    // Casting super.clone() holds only while the superclass keeps the runtime class, as
    // Object.clone does.
    return (GlideRequestOptions) super.clone();
  }


  @Override
  @NonNull
  public final GlideRequestOptions a() {
    // This override and Q() are the only ones without @CheckResult, so callers may ignore their
    // return value.
    return (GlideRequestOptions) super.a();
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions frameTimeOf(@IntRange(from = 0) long frameTimeMicros) {
    // frame() is applied to a fresh instance, so no other option is set.
    return new GlideRequestOptions().frame(frameTimeMicros);
  }


  @Override
  @NonNull
  public final GlideRequestOptions Q() {
    super.Q();
    // Returns the receiver itself whatever super.Q() returns, so a chain continues on the same
    // object.
    return (GlideRequestOptions) this;
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions T() {
    return (GlideRequestOptions) super.T();
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions U() {
    return (GlideRequestOptions) super.U();
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions V() {
    return (GlideRequestOptions) super.V();
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions W() {
    return (GlideRequestOptions) super.W();
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequestOptions) super.encodeFormat(format);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions noAnimationOptions() {
    if (noAnimationCache == null) {
      // Built once as i() then a() on a fresh instance. Each later call returns this identical
      // object, so comparing two results with == gives true.
      noAnimationCache =
          new GlideRequestOptions().i().a();
    }
    return noAnimationCache;
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions decodeOf(@NonNull com.bumptech.glide.load.b_2 format) {
    // Shares the b_2 overload of a() with the instance method, chosen by the argument type.
    return new GlideRequestOptions().a(format);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions k() {
    return (GlideRequestOptions) super.k();
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions i() {
    return (GlideRequestOptions) super.i();
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions c(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.c(transformation);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions noTransitionOptions() {
    if (noTransitionCache == null) {
      // Same build-once pattern as noAnimationOptions, using j() before a().
      noTransitionCache =
          new GlideRequestOptions().j().a();
    }
    return noTransitionCache;
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions downsampleOf(@NonNull DiskCacheStrategy strategy) {
    // Despite its name, this factory sets the disk cache strategy; downsampleStrategyOf is the one
    // that calls downsample().
    return new GlideRequestOptions().diskCacheStrategy(strategy);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions centerInsideOptions() {
    if (centerInsideCache == null) {
      // Uses b() then a(), and keeps the result in centerInsideCache.
      centerInsideCache =
          new GlideRequestOptions().b().a();
    }
    return centerInsideCache;
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions errorOf(@DrawableRes int resourceId) {
    // The drawable id goes to c(int) unchanged; @DrawableRes only lets lint flag ids of the wrong
    // resource type.
    return new GlideRequestOptions().c(resourceId);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions formatOf(@NonNull Bitmap.CompressFormat format) {
    // Sets only the encode format on a fresh instance.
    return new GlideRequestOptions().encodeFormat(format);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions c(@DrawableRes int resourceId) {
    return (GlideRequestOptions) super.c(resourceId);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions h(@DrawableRes int resourceId) {
    return (GlideRequestOptions) super.h(resourceId);
  }


  @Override
  @SafeVarargs
  @NonNull
  @CheckResult
  public final GlideRequestOptions a(@NonNull Transformation<Bitmap>... transformations) {
    // @SafeVarargs is legal here only because the method is final; removing final would make the
    // annotation a compile error.
    return (GlideRequestOptions) super.a(transformations);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions bitmapTransformOf(@NonNull Transformation<Bitmap> transformation) {
    // Resolves to c(Transformation) rather than c(int) or c(Drawable) by the parameter's static
    // type.
    return new GlideRequestOptions().c(transformation);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions onlyIfCachedOf(boolean onlyIfCached) {
    return new GlideRequestOptions().d(onlyIfCached);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions signatureOf(@NonNull com.bumptech.glide.load.g_2 signature) {
    // Starts from a new instance, so only the signature is set.
    return new GlideRequestOptions().a(signature);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions j() {
    return (GlideRequestOptions) super.j();
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions j(@IntRange(from = 0) int timeout) {
    // j() and j(int) are separate overloads; passing a timeout selects this one.
    return (GlideRequestOptions) super.j(timeout);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions f() {
    return (GlideRequestOptions) super.f();
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions f(int size) {
    // timeoutOf and overrideSizeOf(int) reach j(int) and f(int) respectively, not the no-argument
    // forms.
    return (GlideRequestOptions) super.f(size);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions h() {
    return (GlideRequestOptions) super.h();
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions placeholderDrawableOf(@Nullable Drawable drawable) {
    return new GlideRequestOptions().a(drawable);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions circleCropOptions() {
    if (noTransformCache == null) {
      // Built once from d() then a(), stored in noTransformCache and returned to every later
      // caller.
      noTransformCache =
          new GlideRequestOptions().d().a();
    }
    return noTransformCache;
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions sizeMultiplierOf(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions overrideSizeOf(@IntRange(from = 0) int width, @IntRange(from= 0) int height) {
    // Two values select override(width, height); the one-argument overload below routes through
    // f(size) instead.
    return new GlideRequestOptions().override(width, height);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions overrideSizeOf(@IntRange(from = 0) int size) {
    // Uses f(int), so the single size reaches the superclass through that method.
    return new GlideRequestOptions().f(size);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions resourceClassOf(@NonNull Class<?> resourceClass) {
    return new GlideRequestOptions().decode(resourceClass);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions centerCropOptions() {
    if (centerCropCache == null) {
      // Same build-once pattern, using k() before a().
      centerCropCache =
          new GlideRequestOptions().k().a();
    }
    return centerCropCache;
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions timeoutOf(@IntRange(from = 0) int timeout) {
    return new GlideRequestOptions().j(timeout);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions fitCenterOptions() {
    if (fitCenterCache == null) {
      // Same build-once pattern, using f() before a().
      fitCenterCache =
          new GlideRequestOptions().f().a();
    }
    return fitCenterCache;
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions fallbackOf(@Nullable Drawable drawable) {
    // drawable has static type Drawable, so d(drawable) binds to the Drawable overload even when
    // null is passed.
    return new GlideRequestOptions().d(drawable);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions d() {
    return (GlideRequestOptions) super.d();
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions e(@DrawableRes int resourceId) {
    return (GlideRequestOptions) super.e(resourceId);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions qualityOf(@IntRange(from = 0, to = 100) int quality) {
    // The 0 to 100 range is only annotated; values outside it are not rejected here.
    return new GlideRequestOptions().a(quality);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions c(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.c(drawable);
  }


  @Override
  @NonNull
  @CheckResult
  public final <T> GlideRequestOptions a(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    // As in b(Class, Transformation), T ties the resource class to the transformation's type at
    // compile time.
    return (GlideRequestOptions) super.a(resourceClass, transformation);
  }


  @Override
  @NonNull
  @CheckResult
  public final GlideRequestOptions apply(@NonNull RequestOptions options) {
    // The argument may be a plain RequestOptions; the result is still cast to this subclass.
    return (GlideRequestOptions) super.apply(options);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions placeholderOf(@DrawableRes int resourceId) {
    // The id goes to h(int) unchanged.
    return new GlideRequestOptions().h(resourceId);
  }


  @NonNull
  @CheckResult
  public static GlideRequestOptions downsampleStrategyOf(@NonNull DownsampleStrategy strategy) {
    // Applies downsample() to a fresh instance; compare downsampleOf, which sets the disk cache
    // strategy.
    return new GlideRequestOptions().downsample(strategy);
  }

}
