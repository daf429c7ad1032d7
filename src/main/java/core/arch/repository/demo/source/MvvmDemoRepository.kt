package core.arch.repository.demo.source

import javax.inject.Inject

/** Data source of the MVVM demo page; the demo's view model takes it and reads nothing from it yet. */
class MvvmDemoRepository @Inject constructor()
