/*
 * One class fills several callback roles, chosen by the kind number given at construction and by
 * which interface method is called. Message merging treats the payload as a Message, kind 3 hands
 * an Event to a handler, kind 1 runs a pending call, and the completion callbacks count down a
 * latch that run() waits on for other kinds. The one-argument constructor builds that latch only
 * for kind 6 and an empty list otherwise, so calling a method that does not fit the payload's type
 * throws a ClassCastException.
 */
package app.dispatch;

import app.ads2.BackgroundTask;
import app.ads2.CallbackTarget;
import app.ads2.Event;
import app.ads2.EventHandler;
import app.ads2.Message;
import app.ads2.MessageBuilder;
import app.ads2.MessageMergeCallback;
import app.ads2.MessageMerger;
import app.ads2.PendingCall;
import app.ads2.Task;
import app.ads2.ValueCallback;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import tasks.CompletionListener;

public final class TaskCallback implements MessageMergeCallback, ValueCallback, Task, BackgroundTask, CompletionListener {
  public final int kind;
  public final Object payload;



  public TaskCallback(int k) {
    this.kind = k;
    if (k != 6) {
      payload = new ArrayList<>();
    } else {
      payload = new CountDownLatch(1);
    }
  }


  public TaskCallback(Object payload, int k) {
    this.kind = k;
    this.payload = payload;
  }

  @Override
  public void mergeInto(MessageBuilder target) {
    Message value = (Message) payload;
    // When the builder is flagged built, copyOnWrite runs and the flag is cleared before the merge
    // writes into target.instance.
    if (target.built) { target.copyOnWrite(); target.built = false; }
    MessageMerger.merge(target.instance, value);
  }

  /**
   * Success, cancel and failure all release the same one-count latch, so a thread blocked in run()
   * wakes on whichever arrives first.
   */
  @Override
  public void onSuccess(Object t) {
    ((CountDownLatch) payload).countDown();
  }

  @Override
  public void onCanceled() {
    ((CountDownLatch) payload).countDown();
  }

  @Override
  public void onFailure(Exception t) {
    ((CountDownLatch) payload).countDown();
  }

  @Override
  public void accept(Object ynTarget) {
    switch (kind) {
      case 3: {
        Event event = (Event) payload;
        ((EventHandler) ynTarget).handle(event);
        break;
      }
      default:
        CallbackTarget target = (CallbackTarget) ynTarget;
        break;
    }
  }

  @Override
  public void run() {
    try {
      switch (kind) {
        case 1: {
          PendingCall call = (PendingCall) payload;
          call.invoke(call.argument);
          break;
        }
        default:
          ((CountDownLatch) payload).await();
          break;
      }
    } catch (Throwable e) {
      // Anything caught, checked exceptions included, is rethrown unchanged rather than wrapped.
      throw rethrow(e);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    // The cast to T erases to Throwable, so the original throwable is thrown as is; the
    // RuntimeException return type only lets callers write throw rethrow(e).
    throw (T) t;
  }
}
