/*
 * Dagger component that fills the injected fields of a BasePresenter, or any subclass, with the
 * Context from AppModules.
 */
package com.elvidex.tongduimall.dagger;

import com.elvidex.tongduimall.base.basePresenter.BasePresenter;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModules.class)
public interface AppComponent {

    //注入到BasePresenter，这样，BasePresenter和它的子类都实现
    void inject(BasePresenter basePresenter);

}
