/*
 * Gson type token that captures a single String-keyed map for deserialization.
 */
package com.example.velox;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class LoadDraftType extends TypeToken<Map<String, ? extends Object>> {
}
