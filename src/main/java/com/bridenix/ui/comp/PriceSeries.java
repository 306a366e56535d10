package com.bridenix.ui.comp;

import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * pointsByTime orders points by time. pointsByValue orders them by descending value, so first() is
 * the highest and last() the lowest.
 */
public class PriceSeries {

    public NavigableMap<Long, DataPoint2> pointsByTime = new TreeMap<>();
    /**
     * Points with equal values count as one element here: a second one is not added, and remove
     * can take out another point with the same value.
     */
    public NavigableSet<DataPoint2> pointsByValue = new TreeSet<>(PriceSeries::compareByValue);

    public Window2 window = new Window2();
    public final DataPoint2 startSentinel;
    public final DataPoint2 endSentinel;

    public long interval, step;

    public PriceSeries(long i /* interval */, long s /* step */) {
        interval = i;
        step = s;
        startSentinel = new DataPoint2(1, 0);
        // Starts before any reachable time, at -interval - 1.
        endSentinel = new DataPoint2(-interval - 1, 0);
    }

    private static int compareByValue(DataPoint2 left, DataPoint2 right) {
        return Double.compare(right.getValue(), left.getValue());
    }

    public boolean addPoint(long date, double value) {
        return insert(new DataPoint2(date, value));
    }

    public boolean insert(DataPoint2 point) {

        // Copy taken before any change so the return value can detect a moved end sentinel.
        DataPoint2 endSentinel2 = new DataPoint2(endSentinel.getTime(), endSentinel.getValue());
        int count = pointsByTime.size();
        if (pointsByTime.size() == 0) {
            pointsByTime.put(point.getTime(), point);
            pointsByValue.add(point);
            // Adjust the endSentinel
            if (point.getTime() + interval >  endSentinel.getTime()) {
                // For a first point at 1000 with interval 500, the sentinel moves to 1501.
                endSentinel.setTime(point.getTime() + interval + 1);
                endSentinel.setValue(0);
            }
        } else {
            long firstTime = pointsByTime.firstKey();
            if (point.getTime() >= firstTime - interval) {
                pointsByTime.put(point.getTime(), point);
                pointsByValue.add(point);
                // Drop last point if > than interval
                long first = pointsByTime.firstKey();
                long last = pointsByTime.lastKey();

                while (last < first - interval) {
                    Map.Entry<Long, DataPoint2> entry = pointsByTime.pollLastEntry();
                    endSentinel.setTime(entry.getValue().getTime());
                    endSentinel.setValue(entry.getValue().getValue());
                    last = pointsByTime.lastKey();
                    pointsByValue.remove(entry.getValue());
                }
            } else if (point.getTime() > endSentinel.getTime() || point.getTime() - interval < endSentinel.getTime()) {
                endSentinel.setTime(point.getTime());
                endSentinel.setValue(point.getValue());
            }
        }

        // Putting a point at an existing time replaces it without changing the size, so this
        // returns true only if the sentinel moved.
        return pointsByTime.size() > count || !endSentinel.equals(endSentinel2);
    }

    public void clear() {
        pointsByTime.clear();
        pointsByValue.clear();
    }

    public DataPoint2 getFirstPoint() {
        return pointsByTime.size() > 0 ? pointsByTime.firstEntry().getValue() : startSentinel;
    }

    /**
     * Linear walk in time order; returns null past the window's end.
     */
    public DataPoint2 getWindowPointAt(int index) {

        Window2 window = getWindow();
        int i = 0;
        for (Map.Entry<Long, DataPoint2> entry : window.getPoints().entrySet()) {
            if (i == index) {
                return entry.getValue();
            }
            i++;
        }

        return null;
    }

    public double getMaxValue() {
        return pointsByValue.size() > 0 ? pointsByValue.first().getValue() : 0.0d;
    }

    public DataPoint2 getPointByIndex(int index) {
        int i = 0;
        for (long key : pointsByTime.keySet()) {
            if (index == i++) {
                return pointsByTime.get(key);
            }
        }

        return null;
    }



    /**
     * Exact key lookup; null if no point lies at exactly that offset.
     */
    public DataPoint2 getPointAtOffset(long y) {
        return pointsByTime.get(getFirstPoint().getTime() + y);
    }

    public int size() {
        return pointsByTime.size();
    }

    public double getMinValue() {
        return pointsByValue.size() > 0 ? pointsByValue.last().getValue() : 0.0d;
    }

    /**
     * Trivial means at most two points, all with zero aux value.
     */
    public boolean isTrivial() {

        boolean ret = size() <= 2;
        if (ret) {
            for (DataPoint2 point : pointsByTime.values()) {
                if (point.getAuxValue() != 0.0) {
                    ret = false;
                    break;
                }
            }
        }

        return ret;
    }

    public boolean isZeroRange() {
        return getMaxValue() == 0.0 && getMinValue() == 0.0;
    }

    public DataPoint2 getLastPoint() {
        return pointsByTime.size() > 0 ? pointsByTime.lastEntry().getValue() : endSentinel;
    }

    /**
     * Measured back from the first time: first 1000, point 1250 and interval 500 give -0.5.
     */
    public float getTimeFraction(DataPoint2 point) {
        double timeDiff = size() > 0 ? pointsByTime.firstKey() - point.getTime() : -(double) point.getTime();
        return (float) (timeDiff / interval);
    }

    public float getValueFraction(double y) {

        if (pointsByTime.size() > 0) {
            double minValue = getMinValue();
            double maxValue = getMaxValue();
            // The range is widened to include zero. Values 20..80 use 0..80, so y = 40 gives 0.5.
            if (minValue < 0.0 && maxValue < 0.0) {
                maxValue = 0.0d;
            } else if (minValue > 0.0 && maxValue > 0.0) {
                minValue = 0.0;
            }

            return (float) ((y - minValue) / (maxValue - minValue));
        }

        return 0f;
    }

    public float getFractionOf(DataPoint2 point) {
        return getValueFraction(point.getValue());
    }

    public void removePoint(long time) {

        DataPoint2 point = pointsByTime.get(time);
        pointsByTime.remove(time);
        if (point != null) {
            pointsByValue.remove(point);
        }

        if (pointsByTime.size() == 0) {
            // Resets the sentinel to its initial value once the series is empty.
            endSentinel.setTime(-interval - 1);
            endSentinel.setValue(0);
        }
    }

    public Window2 getWindow() {
        return window;
    }

    /**
     * start is counted in steps from the first point, and end in steps from windowStart. First 0,
     * step 10, start 2, end 5 give 20..70. An empty series throws on firstKey.
     */
    public void selectRange(int start, int end) {

        long first = pointsByTime.firstKey();
        long windowStart = Math.max(first, first + (step * start));
        long windowEnd = windowStart + (step * end);

        setWindow(windowStart, windowEnd);
    }

    public void setWindow(long start, long end) {

        // subMap is a live view, but min, max and timeSpan are fixed here until the next
        // setWindow.
        window.points = pointsByTime.subMap(start, true, end, true);
        pointsByValue.clear();
        // This replaces the contents of pointsByValue, so getMinValue and getMaxValue then cover
        // only the window.
        pointsByValue.addAll(window.points.values());

        if (window.points.size() > 0) {
            // Because of the descending order, minPoint holds the highest value and maxPoint the
            // lowest; Window2.getValueFraction relies on this.
            window.minPoint = pointsByValue.first();
            window.maxPoint = pointsByValue.last();
            window.timeSpan = window.points.lastKey() - window.points.firstKey();

            // Neighbours are searched at least one step outside the window, with sentinels when
            // there are none.
            Map.Entry<Long, DataPoint2> after = pointsByTime.ceilingEntry(end + step);
            Map.Entry<Long, DataPoint2> before = pointsByTime.floorEntry(start - step);
            window.afterPoint = after != null ? after.getValue() : endSentinel;
            window.beforePoint = before != null ? before.getValue() : startSentinel;
            // Counts the whole series, not the window.
            window.pointCount = pointsByTime.size();
        } else {
            window.minPoint = startSentinel;
            window.maxPoint = endSentinel;
            // An empty window uses a span of 30 steps, so time fractions keep a nonzero divisor.
            window.timeSpan = step * 30;
            window.beforePoint = startSentinel;
            window.afterPoint = endSentinel;
            window.pointCount = 0;
        }
    }

    public class Window2 {

        public int pointCount;
        public long timeSpan;

        public NavigableMap<Long, DataPoint2> points = new TreeMap<>();

        public DataPoint2 minPoint;
        public DataPoint2 maxPoint;

        public DataPoint2 beforePoint;
        public DataPoint2 afterPoint;

        public DataPoint2 getAfterPoint() {
            return afterPoint;
        }

        public DataPoint2 getBeforePoint() {
            return beforePoint;
        }

        public Map<Long, DataPoint2> getPoints() {
            return points;
        }

        public DataPoint2 getLastPointInWindow() {
            return pointCount > 0 ? points.lastEntry().getValue() : getLastPoint();
        }

        /**
         * Returns the nearest point, and ties go to the later one. First 1000, span 600 and
         * fraction 0.5 target 1300.
         */
        public DataPoint2 getPointAtFraction(float fraction) {
            if (pointCount > 0) {
                long firstTime = points.firstEntry().getKey();
                float deltaTime = timeSpan * fraction;
                long time = (long) (firstTime + deltaTime);
                Map.Entry<Long, DataPoint2> after = points.ceilingEntry(time);
                Map.Entry<Long, DataPoint2> before = points.floorEntry(time);
                if (after == null && before == null) {
                    return getFirstPoint();
                } else if (after == null) {
                    return before.getValue();
                } else if (before == null) {
                    return after.getValue();
                }

                long afterDiff = Math.abs(after.getKey() - time);
                long beforeDiff = Math.abs(before.getKey() - time);
                return afterDiff <= beforeDiff ? after.getValue() : before.getValue();
            } else {
                return getFirstPoint();
            }
        }

        /**
         * Relative to the first window time: time 1300, first 1000 and span 600 give 0.5.
         */
        public float getFractionOfTime(float time) {
            long startTime = pointCount > 0 ? points.firstKey() : 0;
            double timeDiff = pointCount > 0 ? time - startTime : time;
            return (float) (timeDiff / timeSpan);
        }

        public float getFractionOfPoint(DataPoint2 point) {
            return point != null ? getFractionOfTime(point.getTime()) : 0;
        }

        public float getFractionOfValue(DataPoint2 point) {
            return getValueFraction(point.getValue());
        }

        public float getValueFraction(double y) {
            float ret = 0.0f;
            double minValue, maxValue;
            if (pointCount > 0) {
                maxValue = maxPoint.getValue();
                minValue = minPoint.getValue();
                if (maxValue < 0.0 && minValue < 0.0) {
                    minValue = 0.0d;
                } else if (maxValue > 0.0 && minValue > 0.0) {
                    maxValue = 0.0;
                }

                // The range always includes zero. Values 20..80 give 0..80, so y = 40 gives 0.5; a
                // zero range gives 0.
                double range = minValue - maxValue;

                if (range > 0.0) {
                    ret = (float) ((y - maxValue) / range);
                }
            }

            return ret;
        }
    }
}
