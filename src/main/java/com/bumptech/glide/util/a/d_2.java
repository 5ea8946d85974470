/*
 * Builds object pools that wrap an Android support Pools.Pool, adding a factory for when the pool
 * is empty and a resetter that runs on release. The public methods pick a SimplePool or a
 * SynchronizedPool and all lead into the three-argument a, which returns a b_2 wrapper.
 * b_2.acquire takes an object from the inner pool, or makes one with a_2.create, and calls
 * d().a(false) on any c_2 object before returning it. b_2.release calls d().a(true), then the
 * resetter, then the inner pool's release, in that order.
 */
package com.bumptech.glide.util.a;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
  private static final String a = "FactoryPools";
  private static final int b = 20;

  /**
   * One no-op resetter is shared by every type; b() casts it freely, which works because it never
   * reads its argument.
   */
  private static final d_3<Object> c = new d_3<Object>() {
    @Override
    public void a(@NonNull Object object) {
    }
  };

  @NonNull
  public static <T extends c_2> Pools.Pool<T> a(int size,
      @NonNull a_2<T> factory) {
    // SimplePool has no locking, so pools made here suit a single thread; b uses SynchronizedPool
    // for pools shared across threads.
    return a(new Pools.SimplePool(size), factory);
  }

  @NonNull
  public static <T extends c_2> Pools.Pool<T> b(int size,
      @NonNull a_2<T> factory) {
    return a(new Pools.SynchronizedPool(size), factory);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> a() {
    // Gives the list pool a default capacity of 20.
    return a(20);
  }

  @NonNull
  private static <T> d_3<T> b() {
    return (d_3<T>) c;
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> a(int size) {
    return a(new Pools.SynchronizedPool<List<T>>(size),
        new a_2<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        }, new d_3<List<T>>() {
          @Override
          public void a(@NonNull List<T> list) {
            // Clearing on release means every list handed out by acquire is empty, whether it is
            // new or reused.
            list.clear();
          }
        });
  }

  @NonNull
  private static <T extends c_2> Pools.Pool<T> a(
      @NonNull Pools.Pool<T> pool, @NonNull a_2<T> factory) {
    return a(pool, factory, d_2.<T>b());
  }

  @NonNull
  private static <T> Pools.Pool<T> a(@NonNull Pools.Pool<T> pool,
      @NonNull a_2<T> factory, @NonNull d_3<T> resetter) {
    return new b_2<>(pool, factory, resetter);
  }

  private d_2() {
  }

  private static final class b_2<T> implements Pools.Pool<T> {
    private final Pools.Pool<T> c;
    private final a_2<T> a;
    private final d_3<T> b;

    b_2(@NonNull Pools.Pool<T> pool, @NonNull a_2<T> factory,
        @NonNull d_3<T> resetter) {
      this.c = pool;
      this.a = factory;
      this.b = resetter;
    }

    @Override
    public T acquire() {
      Object result = this.c.acquire();
      // A null from the inner pool means it is empty, so a new object is created; nothing caps how
      // many get created.
      if (result == null) {
        result = this.a.create();
        if (Log.isLoggable("FactoryPools", 2)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      if (result instanceof c_2) {
        ((c_2) result).d().a(false);
      }
      return (T) result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      if (instance instanceof c_2) {
        ((c_2) instance).d().a(true);
      }
      this.b.a(instance);
      // The result comes from the inner pool: support pools return false when full, and the object
      // is then dropped.
      return this.c.release(instance);
    }
  }

  public interface c_2 {
    @NonNull
    g_2 d();
  }

  public interface d_3<T> {
    void a(@NonNull T instance);
  }

  public interface a_2<T> {
    T create();
  }
}
