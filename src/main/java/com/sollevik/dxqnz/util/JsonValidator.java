package com.sollevik.dxqnz.util;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.StringReader;

/** Tells whether a text is one well-formed JSON value and nothing after it. */
public class JsonValidator {
    public boolean validate(String text) {
        if (text == null) {
            return false;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            reader.skipValue();
            return reader.peek() == JsonToken.END_DOCUMENT;
        } catch (Exception e) {
            return false;
        }
    }
}
