package com.calbetor.animapp.model

import androidx.fragment.app.Fragment

/**
 * A tab page: its title, its fragment and an optional icon resource.
 */
class PageModel(var title: String?, var fragment: Fragment?, var icon: Int = 0)
