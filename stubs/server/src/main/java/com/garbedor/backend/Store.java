/* The backend replacement's data: the seed file's JSON held in memory, one array of objects a table. */
package com.garbedor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Store {
    final JsonObject root;
    private long lastId = 1000;

    Store(JsonObject root) {
        this.root = root;
    }

    /** The table of that name (made empty when the seed has none). */
    public JsonArray table(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The rows whose field holds the value (compared as text). */
    public List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && !cell.isJsonNull() && String.valueOf(value).equals(cell.getAsString())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    public JsonObject find(String table, String field, Object value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public JsonObject byId(String table, Object id) {
        return find(table, "id", id);
    }

    /** Adds the row with a new "id" (kept when it has one) and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId());
        }
        table(table).add(row);
        return row;
    }

    public long nextId() {
        return ++lastId;
    }
}
