package app.base2;

import dagger.hilt.android.internal.managers.a_2;

import mh.b;

/**
 * Fragment-level counterpart that lists no screen injectors, only the shared interfaces.
 */
public abstract class BaseFragmentComponent implements
        b,
        a_2.a_3,
        dagger.hilt.android.internal.managers.b.d_2,
        sh.a_2{
}
