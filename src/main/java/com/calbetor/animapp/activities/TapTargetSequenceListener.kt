/*
 * Implements TapTargetSequence.Listener with empty callbacks, so finishing, stepping through or
 * cancelling a tap-target sequence triggers no extra action.
 */
package com.calbetor.animapp.activities

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

private class TapTargetSequenceListener : TapTargetSequence.Listener {
    override fun onSequenceFinish() {
    }

    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
    }

    override fun onSequenceCanceled(lastTarget: TapTarget) {
    }
}
