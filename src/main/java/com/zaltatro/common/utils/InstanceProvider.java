package com.zaltatro.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 单例对象提供者
 * <p>
 * <p> 提供单例的创建、缓存等操作；可以通过方法调用的方式，非常方便的创建相关对象，而不需要始终关注其创建流程。</p>
 *
 */
public class InstanceProvider<T> {


    /**
     * 缓存对象的集合
     */
    private final Map<Class<? extends T>, T> instanceMap = new HashMap<>();

    /**
     * 实例创建器，可以定义对象如何创建
     */
    private InstanceFactory<T> factory;
    /**
     * 实例创建回调，对象创建成功之后会调用
     */
    private InstanceCallback<T> callback;

    /**
     * 设置实例创建器
     *
     * @param factory 创建器
     */
    public void setFactory(InstanceFactory<T> factory){
        this.factory = factory;
    }

    /**
     * 设置实例创建的回调通知
     *
     * @param callback 回调
     */
    public void setCallback(InstanceCallback<T> callback){
        this.callback = callback;
    }

    /**
     * 【同步调用】【仅内存】获取一个实例，如果没有缓存，就创建一个
     *
     * @param clazz 类描述信息
     * @param <E>   类的泛型信息
     * @return clazz的实例
     */
    public <E extends T> E get(Class<E> clazz) {
        // The plain HashMap has no locking, so concurrent get calls need outside synchronisation.
        T instance = instanceMap.get(clazz);
        if (instance == null) {
            instance = createAndCache(clazz);
        }
        // Unchecked cast. A factory returning another type fails with ClassCastException at the
        // caller.
        return (E) instance;
    }

    /**
     * 创建实例，并缓存到map中方便下次获取
     *
     * @param clazz 类描述信息
     * @param <E>   类的泛型信息
     * @return clazz的实例
     */
    private <E extends T> T createAndCache(Class<E> clazz){
        T instance;
        // 如果没有自定义的实例创建器，则采用反射的方式创建
        if (factory != null) {
            instance = factory.create(clazz);
        } else {
            instance = newInstanceReflect(clazz);
        }
        // Runs before the instance is cached, so a get of the same class from inside the callback
        // creates a second instance.
        if (callback != null) {
            callback.onCreated(instance);
        }
        // 创建好对象后，放入缓存，方便下次获取
        instanceMap.put(clazz, instance);

        return instance;
    }

    /**
     * 反射方式创建实例
     *
     * @param clazz 类描述信息
     * @param <E>   类的泛型信息
     * @return clazz的实例
     */
    private <E extends T> T newInstanceReflect(Class<E> clazz) {
        try {
            // Needs an accessible no-arg constructor. Any failure is rethrown as
            // IllegalStateException.
            return clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 创建实例的方式
     */
    public interface InstanceFactory<T> {

        T create(Class<? extends T> clazz);
    }

    /**
     * 创建实例成功后的回调
     */
    public interface InstanceCallback<T> {

        void onCreated(T instance);
    }
}
