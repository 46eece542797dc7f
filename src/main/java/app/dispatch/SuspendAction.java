/*
 * A single action taking a map, two callbacks and a Continuation, returning Object.
 */
package app.dispatch;

import java.util.Map;

import app.core.UiUtils.Callback;
import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object invoke(Map map, Callback primary, Callback secondary, Continuation continuation);
}
