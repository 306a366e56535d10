package app.canvas

import android.graphics.Canvas

// Restores the canvas to the saved count; the first and last arguments are only markers.
@PublishedApi
internal inline fun restoreCanvas(restoreCount: Int, canvas: Canvas, save: Int, revert: Int) {
   // Only save is read. restoreToCount also pops any saves made after it.
   canvas.restoreToCount(save)
}
