/*
 * Checks that JsonValidator.validate accepts one complete JSON object or array and returns false
 * for cut-off text, trailing text, an HTML error page, unquoted keys with single quotes, the empty
 * string and null, without throwing on any of them.
 */
package com.sollevik.dxqnz.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JsonValidatorTest {
    @Test
    public void acceptsOneWellFormedValueOnly() {
        JsonValidator validator = new JsonValidator();
        assertTrue(validator.validate("{\"resultcode\":\"200\",\"resultvalue\":{\"category\":[]}}"));
        assertTrue(validator.validate("[1, \"二\"]"));
        assertFalse(validator.validate("{\"resultcode\":\"200\""));
        assertFalse(validator.validate("{\"a\":1} trailing"));
        assertFalse(validator.validate("<html>502 Bad Gateway</html>"));
        assertFalse(validator.validate("{resultcode:'200'}"));
        assertFalse(validator.validate(""));
        assertFalse(validator.validate(null));
    }
}
