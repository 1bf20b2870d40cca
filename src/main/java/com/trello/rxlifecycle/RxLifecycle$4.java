package com.trello.rxlifecycle;

import rx.exceptions.Exceptions;
import rx.functions.Func1;

/** Returns true if the error was caused by leaving the lifecycle. */
final class RxLifecycle$4 implements Func1<Throwable, Boolean> {
@Override
public Boolean a(Throwable throwable) {
  if (throwable instanceof RxLifecycle$OutsideLifecycleException) {
    return true;
  } else {
    // Only the leaving-lifecycle exception counts as a match. Every other error goes to
    // Exceptions.a.
    Exceptions.a(throwable);
    return false;
  }
}
}
