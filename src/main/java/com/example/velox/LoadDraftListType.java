/*
 * Gson type token that captures List of String-keyed maps, keeping generics.
 */
package com.example.velox;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class LoadDraftListType extends TypeToken<List<Map<String, ? extends Object>>> {
}
