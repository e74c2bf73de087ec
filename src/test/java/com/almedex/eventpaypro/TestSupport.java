package com.almedex.eventpaypro;

import java.lang.reflect.Field;

/** Helpers the Robolectric tests share. */
public final class TestSupport {

    private TestSupport() {
    }

    /** UserDefault keeps its preferences and token in static fields; a new test's App needs them cleared. */
    public static void forgetUserDefault() throws Exception {
        for (String name : new String[]{"userDefault", "sharedPreferences", "token"}) {
            Field field = UserDefault.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
