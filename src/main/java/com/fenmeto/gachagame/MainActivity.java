package com.fenmeto.gachagame;

import base.BaseActivity;

/**
 * All behaviour comes from BaseActivity; this class adds nothing of its own.
 */
public class MainActivity extends BaseActivity {
}
