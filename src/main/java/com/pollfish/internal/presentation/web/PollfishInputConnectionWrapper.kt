/*
 * Wraps a keyboard input connection so that completion commits and editor actions go to
 * ConnectionInterface instead of to the wrapped connection.
 */
package com.pollfish.internal.presentation.web

import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

internal class PollfishInputConnectionWrapper(wrapped: InputConnection, private val connectionInterface: ConnectionInterface) : InputConnectionWrapper(wrapped, false) {
    override fun commitCompletion(completion: CompletionInfo?): Boolean {
        connectionInterface.connectionInterfaceCommitAction()
        // Returning true tells the input method the action was handled, so the wrapped connection
        // never sees it.
        return true
    }

    override fun performEditorAction(editorAction: Int): Boolean {
        connectionInterface.connectionInterfaceEditorAction()
        return true
    }
}
