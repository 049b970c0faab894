/*
 * Adds nothing to WebViewActivity: it loads the "link" extra under the KEY title.
 */
package com.sollevik.dxqnz.activity;

public class ProfessorOrderActivity extends WebViewActivity {
}
