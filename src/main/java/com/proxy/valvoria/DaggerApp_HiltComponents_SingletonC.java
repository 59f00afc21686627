package com.proxy.valvoria;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.bytedance.bdtracker.MergedCompanion;
import com.jalnedor.common.data.db.di.DatabaseModule;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The root of the app's components: builds the singleton component, and the builders that make
 * the retained, activity and ViewModel components beneath it.
 */
public final class DaggerApp_HiltComponents_SingletonC {

    private DaggerApp_HiltComponents_SingletonC() {
    }

    public static DaggerApp_HiltComponents_SingletonC$SingletonCImpl create(Context context) {
        return new DaggerApp_HiltComponents_SingletonC$SingletonCImpl(new ApplicationContextModule(context), new DatabaseModule(), new MergedCompanion(0, 0));
    }

    public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

        ActivityRetainedCBuilder(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl(singletonCImpl);
        }
    }

    public static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
        private final DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

        ActivityCBuilder(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
                DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            return this;
        }

        @Override
        public ActivityComponent build() {
            return new DaggerApp_HiltComponents_SingletonC$ActivityCImpl(singletonCImpl, activityRetainedCImpl);
        }
    }

    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
        private final DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

        ViewModelCBuilder(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
                DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new DaggerApp_HiltComponents_SingletonC$ViewModelCImpl(singletonCImpl, activityRetainedCImpl);
        }
    }
}
