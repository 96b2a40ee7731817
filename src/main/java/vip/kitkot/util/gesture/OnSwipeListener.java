package vip.kitkot.util.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a fling into a direction by the angle from its first point to its last one: up from 45 to
 * 135 degrees, left to 225, down to 315, right otherwise.
 */
public class OnSwipeListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Screen y grows downwards, so it is flipped to measure the angle counter-clockwise.
        double angle = Math.toDegrees(Math.atan2(e1.getY() - e2.getY(), e2.getX() - e1.getX()));
        if (angle < 0) {
            angle += 360;
        }
        return onSwipe(getDirection(angle));
    }

    public boolean onSwipe(Direction direction) {
        return false;
    }

    private Direction getDirection(double angle) {
        if (angle >= 45 && angle < 135) {
            return Direction.up;
        } else if (angle >= 135 && angle < 225) {
            return Direction.left;
        } else if (angle >= 225 && angle < 315) {
            return Direction.down;
        }
        return Direction.right;
    }

    public enum Direction {
        up,
        down,
        left,
        right
    }
}
