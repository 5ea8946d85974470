/*
 * Wraps p in a typed, chainable request. The overrides of p's methods delegate to p and hand back
 * a GlideRequest: either this, or p's result cast to GlideRequest. The named option methods all
 * share one body. Each tests whether b() is a GlideRequestOptions, calls one GlideRequestOptions
 * method on that object or on a fresh one seeded with a(h), and assigns the result to h.
 * GlideRequests.a(Class) builds instances through the four-argument constructor, and a() derives a
 * File-typed request from an existing one.
 */
package com.veldavia.cocok.application;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.l_2;
import com.bumptech.glide.load.b.q;
import com.bumptech.glide.load.j_2;
import com.bumptech.glide.load.n_2;
import com.bumptech.glide.p;
import com.bumptech.glide.s;
import com.bumptech.glide.t;

import java.io.File;
import java.net.URL;

/**
 * Each option method changes the current options in place when they already are
 * {@link GlideRequestOptions}, otherwise it copies them into new {@link GlideRequestOptions} first.
 */
public class GlideRequest<TranscodeType> extends p<TranscodeType> implements Cloneable {
  /**
   * Takes another request of any type as the source for a request of transcodeClass; a() calls it
   * to move this request over to File.
   */
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull p<?> other) {
    super(transcodeClass, other);
  }

  /**
   * GlideRequests.a(Class) calls this with its own fields d and e as glide and context, and with
   * itself as requestManager.
   */
  GlideRequest(@NonNull com.bumptech.glide.f_2 glide, @NonNull s requestManager,
               @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * The cast succeeds only when super.clone() yields a GlideRequest; otherwise it throws
   * ClassCastException here.
   */
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    super.load(string);
    return this;
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> b(@Nullable p<TranscodeType> thumbnailRequest) {
    super.b(thumbnailRequest);
    return this;
  }

  /**
   * Accepts a t whose second type argument is TranscodeType or a supertype of it, per the ? super
   * bound.
   */
  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> a(@NonNull t<?, ? super TranscodeType> transitionOptions) {
    super.a(transitionOptions);
    return this;
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> a(@Nullable p<TranscodeType> transitionOptions) {
    super.a(transitionOptions);
    return this;
  }

  @SafeVarargs
  @CheckResult
  @Override
  @NonNull
  public final GlideRequest<TranscodeType> a(
      @Nullable p<TranscodeType>... args) {
    return (GlideRequest<TranscodeType>) super.a(args);
  }

  @CheckResult
  @Override
  @Deprecated
  public GlideRequest<TranscodeType> a(@Nullable URL url) {
    super.a(url);
    return this;
  }

  /**
   * This overload, and the Drawable, Integer, byte[] and b(listener) overloads, return p's result
   * cast rather than this. They rely on p handing back a GlideRequest, and any other p subtype
   * would throw ClassCastException. The String, Uri, File and Object overloads never cast.
   */
  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> a(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.a(bitmap);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> a(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.a(drawable);
  }

  /**
   * The id is a boxed Integer, so the signature accepts null; the annotations allow either a
   * drawable or a raw resource id.
   */
  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> a(
      @DrawableRes @Nullable @RawRes Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.a(resourceId);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> a(@Nullable Uri uri) {
    super.a(uri);
    return this;
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> a(@Nullable File file) {
    super.a(file);
    return this;
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> a(
      @Nullable byte[] model) {
    return (GlideRequest<TranscodeType>) super.a(model);
  }

  /**
   * Java picks overloads by static type, so a String, Uri or File held in an Object variable
   * reaches this method and not its typed overload. A bare null argument is ambiguous among these
   * overloads and needs a cast.
   */
  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> a(@Nullable Object model) {
    super.a(model);
    return this;
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> a(
      @Nullable com.bumptech.glide.f.f_2<TranscodeType> targetListener) {
    super.a(targetListener);
    return this;
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> a(
      @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    super.a(sizeMultiplier);
    return this;
  }


  /**
   * Passes requestOptions to p as given; unlike GlideRequests.c, nothing here turns them into
   * GlideRequestOptions before they reach the base.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> a(
          @NonNull com.bumptech.glide.f.g_2 requestOptions) {
    super.a(requestOptions);
    return this;
  }


  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> b(
          @Nullable com.bumptech.glide.f.f_2<TranscodeType> targetListener) {
    return (GlideRequest<TranscodeType>) super.b(targetListener);
  }


  /**
   * Builds a new GlideRequest<File> from this through the two-argument constructor and applies p.a
   * to it; the returned object is the new request, so chaining after a() works on that request,
   * not on this one.
   */
  @Override
  @CheckResult
  @NonNull
  protected GlideRequest<File> a() {
    return new GlideRequest<>(File.class, this).a(p.a);
  }


  /**
   * Sends the float to GlideRequestOptions.a(float). If b() is already a GlideRequestOptions, the
   * call is made on it; otherwise a new GlideRequestOptions is first given h through a(h). Either
   * way the returned value replaces h, and this is returned so calls chain.
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> transitionOpacity(
          @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(sizeMultiplier);
    } else {
      // a(h) runs before the setter, so if it carries over a value for the same setting, the value
      // passed to this method is applied last.
      h = new GlideRequestOptions().a(h).a(sizeMultiplier);
    }
    return this;
  }

  /**
   * Both pool flags are plain booleans yet go to different methods: a(boolean) here and b(boolean)
   * in useAnimationPool. Swapping the two calls would send each value to the other method.
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(flag);
    } else {
      h = new GlideRequestOptions().a(h).a(flag);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).b(flag);
    } else {
      h = new GlideRequestOptions().a(h).b(flag);
    }
    return this;
  }

  /**
   * Single letters on GlideRequestOptions are overloaded by type. d takes a boolean here, a
   * Drawable in error and no argument in optionalCenterCrop; e takes a boolean in skipMemoryCache
   * and an int in fallback(int).
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(
          boolean onlyRetrieveFromCache) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).d(onlyRetrieveFromCache);
    } else {
      h = new GlideRequestOptions().a(h).d(onlyRetrieveFromCache);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> skipMemoryCache(boolean value) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).e(value);
    } else {
      h = new GlideRequestOptions().a(h).e(value);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull q strategy) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(strategy);
    } else {
      h = new GlideRequestOptions().a(h).a(strategy);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> priority(@NonNull l_2 priority) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(priority);
    } else {
      h = new GlideRequestOptions().a(h).a(priority);
    }
    return this;
  }

  /**
   * The two placeholder forms reach different methods: a(Drawable) for a Drawable and c(int) for a
   * resource id. The annotation permits a null Drawable.
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(drawable);
    } else {
      h = new GlideRequestOptions().a(h).a(drawable);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).c(resourceId);
    } else {
      h = new GlideRequestOptions().a(h).c(resourceId);
    }
    return this;
  }

  /**
   * fallback uses c(Drawable) and e(int), so c is also the method placeholder(int) calls with an
   * int.
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).c(drawable);
    } else {
      h = new GlideRequestOptions().a(h).c(drawable);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).e(resourceId);
    } else {
      h = new GlideRequestOptions().a(h).e(resourceId);
    }
    return this;
  }

  /**
   * error(Drawable) goes to d(Drawable), while the id variant has its own name, errorResource, and
   * goes to h(int).
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).d(drawable);
    } else {
      h = new GlideRequestOptions().a(h).d(drawable);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> errorResource(@DrawableRes int resourceId) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).h(resourceId);
    } else {
      h = new GlideRequestOptions().a(h).h(resourceId);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(theme);
    } else {
      h = new GlideRequestOptions().a(h).a(theme);
    }
    return this;
  }

  /**
   * Arity separates the two override forms: two ints call a(int, int) and one int calls f(int),
   * which is a different method from the no-argument f() used by centerCrop.
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> override(int width, int height) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(width, height);
    } else {
      h = new GlideRequestOptions().a(h).a(width, height);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> override(int size) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).f(size);
    } else {
      h = new GlideRequestOptions().a(h).f(size);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> signature(@NonNull com.bumptech.glide.load.g_2 key) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(key);
    } else {
      h = new GlideRequestOptions().a(h).a(key);
    }
    return this;
  }

  /**
   * T links option and value, so passing a String for a j_2<Integer> fails to compile; the pair
   * then reaches b(option, value) on GlideRequestOptions.
   */
  @CheckResult
  @NonNull
  public <T> GlideRequest<TranscodeType> set(@NonNull j_2<T> option, @NonNull T value) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).b(option, value);
    } else {
      h = new GlideRequestOptions().a(h).b(option, value);
    }
    return this;
  }

  /**
   * decode uses the one-argument a(Class); the two-argument a(Class, n_2) belongs to
   * transform(Class, n_2), so the argument count picks the method.
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(resourceClass);
    } else {
      h = new GlideRequestOptions().a(h).a(resourceClass);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(format);
    } else {
      h = new GlideRequestOptions().a(h).a(format);
    }
    return this;
  }

  /**
   * The 0 to 100 range is only a lint annotation; the int goes to a(int), which is a different
   * overload from frame's a(long).
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(quality);
    } else {
      h = new GlideRequestOptions().a(h).a(quality);
    }
    return this;
  }

  /**
   * The parameter is declared long, so frame(5) widens the int literal and reaches a(long), not
   * the a(int) that encodeQuality uses. Changing the type to int would route the value to that
   * other method.
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long value) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(value);
    } else {
      h = new GlideRequestOptions().a(h).a(value);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> format(@NonNull com.bumptech.glide.load.b_2 format) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(format);
    } else {
      h = new GlideRequestOptions().a(h).a(format);
    }
    return this;
  }

  /**
   * This n_2 is written fully qualified because the simple name n_2 is already imported from
   * com.bumptech.glide.load for the transform methods, and the two are different types.
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> downsample(
          @NonNull com.bumptech.glide.load.d.a.n_2 strategy) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(strategy);
    } else {
      h = new GlideRequestOptions().a(h).a(strategy);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int value) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).j(value);
    } else {
      h = new GlideRequestOptions().a(h).j(value);
    }
    return this;
  }

  /**
   * The no-argument b() here is called on GlideRequestOptions; the b() in the instanceof test is
   * this request's own method from p.
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).b();
    } else {
      h = new GlideRequestOptions().a(h).b();
    }
    return this;
  }

  /**
   * Each optional and plain pair calls a different method: d() and f(), h() and i(), j() and k(),
   * then T() and U().
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).d();
    } else {
      h = new GlideRequestOptions().a(h).d();
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> centerCrop() {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).f();
    } else {
      h = new GlideRequestOptions().a(h).f();
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> optionalFitCenter() {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).h();
    } else {
      h = new GlideRequestOptions().a(h).h();
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> fitCenter() {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).i();
    } else {
      h = new GlideRequestOptions().a(h).i();
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> optionalCenterInside() {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).j();
    } else {
      h = new GlideRequestOptions().a(h).j();
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> centerInside() {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).k();
    } else {
      h = new GlideRequestOptions().a(h).k();
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).T();
    } else {
      h = new GlideRequestOptions().a(h).T();
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> circleCrop() {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).U();
    } else {
      h = new GlideRequestOptions().a(h).U();
    }
    return this;
  }

  /**
   * dontTransform and dontAnimate end the no-argument series with V() and W().
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> dontTransform() {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).V();
    } else {
      h = new GlideRequestOptions().a(h).V();
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> dontAnimate() {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).W();
    } else {
      h = new GlideRequestOptions().a(h).W();
    }
    return this;
  }

  /**
   * A single transformation goes to b(n_2) here and to c(n_2) in optionalTransform, while several
   * go to the varargs a(n_2...).
   */
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> transform(@NonNull n_2<Bitmap> transformation) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).b(transformation);
    } else {
      h = new GlideRequestOptions().a(h).b(transformation);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> transforms(@NonNull n_2<Bitmap>... transformations) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(transformations);
    } else {
      h = new GlideRequestOptions().a(h).a(transformations);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> optionalTransform(@NonNull n_2<Bitmap> transformation) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).c(transformation);
    } else {
      h = new GlideRequestOptions().a(h).c(transformation);
    }
    return this;
  }

  /**
   * With a class argument, optionalTransform calls b(Class, n_2) and transform calls a(Class,
   * n_2). T ties resourceClass to the transformation type, so mismatched pairs fail to compile.
   */
  @CheckResult
  @NonNull
  public <T> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<T> resourceClass,
                                                           @NonNull n_2<T> transformation) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).b(resourceClass, transformation);
    } else {
      h = new GlideRequestOptions().a(h).b(resourceClass, transformation);
    }
    return this;
  }

  @CheckResult
  @NonNull
  public <T> GlideRequest<TranscodeType> transform(@NonNull Class<T> resourceClass,
                                                   @NonNull n_2<T> transformation) {
    if (b() instanceof GlideRequestOptions) {
      h = ((GlideRequestOptions) b()).a(resourceClass, transformation);
    } else {
      h = new GlideRequestOptions().a(h).a(resourceClass, transformation);
    }
    return this;
  }
}
