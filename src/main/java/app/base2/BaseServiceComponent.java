package app.base2;

import dagger.hilt.android.internal.managers.b;

import nh.a_2;

/**
 * Service-level component; AppInitializer is the only app interface it adds.
 */
public abstract class BaseServiceComponent implements
        AppInitializer
        , a_2.a_3
        , b.b_2 , sh.a_2{
}
