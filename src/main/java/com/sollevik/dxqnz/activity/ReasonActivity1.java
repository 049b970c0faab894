/*
 * Inherits ReasonActivity unchanged, giving the same KEY-driven Categorya list under its own
 * activity class.
 */
package com.sollevik.dxqnz.activity;

public class ReasonActivity1 extends ReasonActivity {
}
