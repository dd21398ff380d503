/*
 * Gson type token for a list whose elements are any String-keyed Map subtype.
 */
package com.example.velox;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class RefreshDraftsType
        extends TypeToken<List<? extends Map<String, ? extends Object>>> {
}
