package com.pelrenor.unique.quiz.app.game.puzzle;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
