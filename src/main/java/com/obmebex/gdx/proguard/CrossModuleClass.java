package com.obmebex.gdx.proguard;

/**
 * 一个标记性接口，需要跨模块访问的类需要实现此接口，使混淆忽略相关的类，防止因为混淆视图访问而出错。
 */
public interface CrossModuleClass {

}
