/*
 * Merges two or four LiveData sources into one MediatorLiveData that recomputes a value from all
 * of them. Each source gets its own change handler, and every handler ignores the value it
 * receives, reads the current value of all sources again and passes them to the selector, so the
 * output reflects the latest value of each. Sources that have not emitted yet are read as null, so
 * the selector has to accept nulls.
 */
package util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * LiveDataをコンバインする
 */
public final class LiveDataCombine {
    /**
     * Shared entry point; the combiners live on Companion and are reached through this field.
     */
    public static final LiveDataCombine.Companion combiner = new LiveDataCombine.Companion(null);

    public static final class Companion {
        private static final void onFirstOfTwoChanged(MediatorLiveData result, Function2 resultSelector, LiveData source1, LiveData source2, Object it) {
            result.setValue(resultSelector.invoke(source1.getValue(), source2.getValue()));
        }

        private static final void onSecondOfTwoChanged(MediatorLiveData result, Function2 resultSelector, LiveData source1, LiveData source2, Object it) {
            result.setValue(resultSelector.invoke(source1.getValue(), source2.getValue()));
        }

        private static final void onFirstOfFourChanged(MediatorLiveData result, Function4 resultSelector, LiveData source1, LiveData source2, LiveData source3, LiveData source4, Object it) {
            result.setValue(resultSelector.invoke(source1.getValue(), source2.getValue(), source3.getValue(), source4.getValue()));
        }

        private static final void onSecondOfFourChanged(MediatorLiveData result, Function4 resultSelector, LiveData source1, LiveData source2, LiveData source3, LiveData source4, Object it) {
            result.setValue(resultSelector.invoke(source1.getValue(), source2.getValue(), source3.getValue(), source4.getValue()));
        }

        private static final void onThirdOfFourChanged(MediatorLiveData result, Function4 resultSelector, LiveData source1, LiveData source2, LiveData source3, LiveData source4, Object it) {
            result.setValue(resultSelector.invoke(source1.getValue(), source2.getValue(), source3.getValue(), source4.getValue()));
        }

        private static final void onFourthOfFourChanged(MediatorLiveData result, Function4 resultSelector, LiveData source1, LiveData source2, LiveData source3, LiveData source4, Object it) {
            result.setValue(resultSelector.invoke(source1.getValue(), source2.getValue(), source3.getValue(), source4.getValue()));
        }

        private Companion() {
        }

        /**
         * The mediator observes its sources only while it has active observers, so the selector
         * runs only then; if source1 holds 2 and source2 has not emitted, a selector (a, b) -> a +
         * b receives 2 and null.
         */
        public final <T1, T2, E> LiveData<E> combineTwo(final LiveData<T1> source1, final LiveData<T2> source2, final Function2<? super T1, ? super T2, ? extends E> resultSelector) {
            final MediatorLiveData result = new MediatorLiveData<E>();
            result.addSource(source1, it -> onFirstOfTwoChanged(result, resultSelector, source1, source2, it));
            result.addSource(source2, it -> onSecondOfTwoChanged(result, resultSelector, source1, source2, it));
            return (LiveData<E>) result;
        }

        /**
         * Works like combineTwo with four sources; when the mediator becomes active, each source
         * that already holds a value triggers its handler, so the selector can run up to four
         * times in a row with the same inputs.
         */
        public final <T1, T2, T3, T4, E> LiveData<E> combineFour(final LiveData<T1> source1, final LiveData<T2> source2, final LiveData<T3> source3, final LiveData<T4> source4, final Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends E> resultSelector) {
            final MediatorLiveData result = new MediatorLiveData<E>();
            result.addSource(source1, it -> onFirstOfFourChanged(result, resultSelector, source1, source2, source3, source4, it));
            result.addSource(source2, it -> onSecondOfFourChanged(result, resultSelector, source1, source2, source3, source4, it));
            result.addSource(source3, it -> onThirdOfFourChanged(result, resultSelector, source1, source2, source3, source4, it));
            result.addSource(source4, it -> onFourthOfFourChanged(result, resultSelector, source1, source2, source3, source4, it));
            return (LiveData<E>) result;
        }


        /**
         * Constructor taking an unused marker; it only delegates to the private one so the outer
         * class can build its single instance.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
