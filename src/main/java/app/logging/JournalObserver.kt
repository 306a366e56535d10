/*
 * Callback interface that receives logging events as plain strings.
 */
package app.logging

interface JournalObserver { fun onEvent(event: String) }
