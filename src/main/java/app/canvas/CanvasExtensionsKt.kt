/*
 * Scoped drawing helpers for Canvas. Each one saves the canvas state, applies one clip or
 * transform, and runs the caller's block with the canvas as receiver. It then restores in a
 * finally block through restoreCanvas, which calls restoreToCount with the count that save()
 * returned. Restoring to that count, rather than calling restore() once, brings the state back to
 * its depth before the call even if the block throws or leaves its own saves unbalanced.
 */
package app.canvas

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(kotlin.contracts.ExperimentalContracts::class)
inline fun Canvas.withClipBounds(left:Float, top:Float, right:Float, bottom:Float, block:Canvas.() -> Unit):Unit {
  // Declaring EXACTLY_ONCE tells the compiler the block definitely runs, so callers may initialize
  // a val from inside it.
  kotlin.contracts.contract {
    callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
  }
  // save() returns the depth before this save. On a fresh canvas at depth 1 it returns 1 and the
  // depth becomes 2; if the block saves twice more the depth reaches 4, and restoreToCount(1)
  // still returns it to 1.
  val count:Int = save()
  // The new clip intersects any existing clip and is read in the current transformed coordinates,
  // so it can only shrink the drawable area.
  clipRect(left, top, right, bottom)
  try {
    block()
  }
  finally {

    // Runs even when the block throws, so a failed draw never leaks this clip into later drawing.
    restoreCanvas(1, this, count, 1)
  }

}

@OptIn(ExperimentalContracts::class)
inline fun Canvas.withClipIntBounds(left:Int, top:Int, right:Int, bottom:Int, block:Canvas.() -> Unit):Unit {
  contract {
    callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
  }
  val count:Int = save()
  // Integer overload of clipRect; it intersects the existing clip just as the float version does.
  clipRect(left, top, right, bottom)
  try {
    block()
  }
  finally {
    restoreCanvas(1, this, count, 1)
  }

}

@OptIn(ExperimentalContracts::class)
inline fun Canvas.withClipPath(clipPath:Path, block:Canvas.() -> Unit):Unit {
  contract {
    callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
  }
  val count:Int = save()
  // Clips to the path's interior as decided by the path's fill type.
  clipPath(clipPath)
  try {
    block()
  }
  finally {
    restoreCanvas(1, this, count, 1)
  }

}

@OptIn(ExperimentalContracts::class)
inline fun Canvas.withClipRect(clipRect:Rect, block:Canvas.() -> Unit):Unit {
  contract {
    callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
  }
  val count:Int = save()
  clipRect(clipRect)
  try {
    block()
  }
  finally {
    restoreCanvas(1, this, count, 1)
  }

}

@OptIn(ExperimentalContracts::class)
inline fun Canvas.withClipRectF(clipRect:RectF, block:Canvas.() -> Unit):Unit {
  contract {
    callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
  }
  val count:Int = save()
  clipRect(clipRect)
  try {
    block()
  }
  finally {
    restoreCanvas(1, this, count, 1)
  }

}

@OptIn(ExperimentalContracts::class)
inline fun Canvas.withMatrix(matrix:Matrix = Matrix(), block:Canvas.() -> Unit):Unit {
  contract {
    callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
  }
  val count:Int = save()
  // concat pre-multiplies the current matrix, so the given transform is applied relative to what
  // is already in place rather than replacing it.
  concat(matrix)
  try {
    block()
  }
  finally {
    restoreCanvas(1, this, count, 1)
  }

}

@OptIn(ExperimentalContracts::class)
inline fun Canvas.withRotation(degrees:Float = 0.0f, pivotX:Float = 0.0f, pivotY:Float = 0.0f, block:Canvas.() -> Unit):Unit {
  contract {
    callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
  }
  val count:Int = save()
  // Positive degrees turn clockwise on screen about (pivotX, pivotY); with the default pivot the
  // turn is about the current origin.
  rotate(degrees, pivotX, pivotY)
  try {
    block()
  }
  finally {
    restoreCanvas(1, this, count, 1)
  }

}

@OptIn(ExperimentalContracts::class)
inline fun Canvas.withSave(block:Canvas.() -> Unit):Unit {
  contract {
    callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
  }
  var levels:Int = this.save()
  try {
    block()
  }
  finally {
    restoreCanvas(1, this, levels, 1)
  }

}

@OptIn(ExperimentalContracts::class)
inline fun Canvas.withScale(x:Float = 1.0f, y:Float = 1.0f, pivotX:Float = 0.0f, pivotY:Float = 0.0f, block:Canvas.() -> Unit):Unit {
  contract {
    callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
  }
  val levels:Int = save()
  // Scales about the pivot. The defaults of 1 change nothing; with x = 2 and pivot 0,0, a point at
  // x 10 is drawn at 20.
  scale(x, y, pivotX, pivotY)
  try {
    block()
  }
  finally {
    restoreCanvas(1, this, levels, 1)
  }

}

@OptIn(ExperimentalContracts::class)
inline fun Canvas.withSkew(x:Float = 0.0f, y:Float = 0.0f, block:Canvas.() -> Unit):Unit {
  contract {
    callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
  }
  val count:Int = save()
  // The factors shear each axis by the other, so with x = 0.5 the point (0, 10) is drawn at (5,
  // 10).
  skew(x, y)
  try {
    block()
  }
  finally {
    restoreCanvas(1, this, count, 1)
  }

}

@OptIn(ExperimentalContracts::class)
inline fun Canvas.withTranslation(x:Float = 0.0f, y:Float = 0.0f, block:Canvas.() -> Unit):Unit {
  contract {
    callsInPlace(block, kotlin.contracts.InvocationKind.EXACTLY_ONCE)
  }
  val count:Int = save()
  // Moves the origin, so drawing at 0,0 inside the block lands at x,y in the outer coordinates.
  translate(x, y)
  try {
    block()
  }
  finally {
    restoreCanvas(1, this, count, 1)
  }

}
