package com.example.velox;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * This captures List<Map<String, ?>> so that Gson builds lists of maps at runtime.
 */
public final class OrderHistoryActivityKt$DraftCard$1$1$2$1$1$1$type$1
        extends TypeToken<List<Map<String, ? extends Object>>> {
}
