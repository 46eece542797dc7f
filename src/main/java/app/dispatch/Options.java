package app.dispatch;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import settings.Setting;

/**
 * Exposes a flag, a setting, a value and a continuation-taking fetch. Defaults.fetchDefault
 * returns Unit.INSTANCE and ignores its arguments.
 */
public interface Options {

    Boolean getFlag();

    Setting getSetting();

    Double getValue();

    Object fetch(Continuation continuation);

    abstract class Defaults {

        public static Object fetchDefault(Options options, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }
}
