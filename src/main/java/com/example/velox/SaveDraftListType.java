/*
 * Gson type token capturing List of String-keyed maps as a runtime generic type.
 */
package com.example.velox;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class SaveDraftListType extends TypeToken<List<Map<String, ? extends Object>>> {
}
