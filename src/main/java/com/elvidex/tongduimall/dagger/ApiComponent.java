package com.elvidex.tongduimall.dagger;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 单例模式注入 ApiModules
 */
@Singleton
@Component(modules = ApiModules.class)
public interface ApiComponent {
}
