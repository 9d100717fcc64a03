package base

import android.app.Application

/** The application's base class: App sets its instance before calling onCreate here. */
open class BaseApplication : Application()
