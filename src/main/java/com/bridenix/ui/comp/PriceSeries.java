/*
 * Keeps price points keyed by time in a TreeMap and mirrors them in a set sorted by descending
 * value, whose ends give the maximum and minimum. insert stores points no older than interval
 * before the earliest time; older points may only move endSentinel. setWindow, also reached
 * through selectRange, puts a live sub-map into the inner Window2 and refills the value set with
 * the window's points alone, so later min, max and fraction queries describe the window.
 */
package com.bridenix.ui.comp;

import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class PriceSeries {

    public NavigableMap<Long, PricePoint> pointsByTime = new TreeMap<>();
    /**
     * The comparator defines equality for the TreeSet, so two points with the same value share one
     * slot and only the first one added is kept here.
     */
    public NavigableSet<PricePoint> pointsByValue = new TreeSet<>(PriceSeries::compareByValue);

    public Window2 window = new Window2();
    public final PricePoint startSentinel;
    public final PricePoint endSentinel;

    public long interval, step;

    /**
     * startSentinel sits at time 1 with value 0. endSentinel starts at -interval - 1 (e.g. -101
     * for an interval of 100); insert moves it and removePoint resets it.
     */
    public PriceSeries(long i /* interval */, long s /* step */) {
        interval = i;
        step = s;
        startSentinel = new PricePoint(1, 0);
        endSentinel = new PricePoint(-interval - 1, 0);
    }

    private static int compareByValue(PricePoint left, PricePoint right) {
        // The arguments are swapped so that higher values sort first: first() is the maximum and
        // last() the minimum.
        return Double.compare(right.getValue(), left.getValue());
    }

    public boolean addPoint(long date, double value) {
        return insert(new PricePoint(date, value));
    }

    public boolean insert(PricePoint point) {

        PricePoint endSentinel2 = new PricePoint(endSentinel.getTime(), endSentinel.getValue());
        int count = pointsByTime.size();
        if (pointsByTime.size() == 0) {
            pointsByTime.put(point.getTime(), point);
            pointsByValue.add(point);
            // Adjust the endSentinel
            if (point.getTime() + interval >  endSentinel.getTime()) {
                endSentinel.setTime(point.getTime() + interval + 1);
                endSentinel.setValue(0);
            }
        } else {
            long firstTime = pointsByTime.firstKey();
            // A point is stored only if it is no more than interval earlier than the earliest key:
            // with the earliest at 1000 and interval 100, times from 900 on are accepted.
            if (point.getTime() >= firstTime - interval) {
                pointsByTime.put(point.getTime(), point);
                pointsByValue.add(point);
                // Drop last point if > than interval
                long first = pointsByTime.firstKey();
                long last = pointsByTime.lastKey();

                // Each polled entry is the latest point; its time and value are copied into
                // endSentinel before it leaves both collections.
                while (last < first - interval) {
                    Map.Entry<Long, PricePoint> entry = pointsByTime.pollLastEntry();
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

        // True when a point was added or endSentinel changed time or value. Replacing a point at
        // an existing time leaves the size unchanged and so does not count.
        return pointsByTime.size() > count || !endSentinel.equals(endSentinel2);
    }

    public void clear() {
        pointsByTime.clear();
        pointsByValue.clear();
    }

    public PricePoint getFirstPoint() {
        return pointsByTime.size() > 0 ? pointsByTime.firstEntry().getValue() : startSentinel;
    }

    public PricePoint getWindowPointAt(int index) {

        Window2 window = getWindow();
        int i = 0;
        for (Map.Entry<Long, PricePoint> entry : window.getPoints().entrySet()) {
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

    public PricePoint getPointByIndex(int index) {
        int i = 0;
        for (long key : pointsByTime.keySet()) {
            if (index == i++) {
                return pointsByTime.get(key);
            }
        }

        return null;
    }



    public PricePoint getPointAtOffset(long y) {
        return pointsByTime.get(getFirstPoint().getTime() + y);
    }

    public int size() {
        return pointsByTime.size();
    }

    public double getMinValue() {
        return pointsByValue.size() > 0 ? pointsByValue.last().getValue() : 0.0d;
    }

    public boolean isTrivial() {

        boolean ret = size() <= 2;
        if (ret) {
            for (PricePoint point : pointsByTime.values()) {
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

    public PricePoint getLastPoint() {
        return pointsByTime.size() > 0 ? pointsByTime.lastEntry().getValue() : endSentinel;
    }

    public float getTimeFraction(PricePoint point) {
        // Measures how far before the earliest key the point lies, in units of interval: earliest
        // 1000, point 950 and interval 100 give 0.5, and a later point gives a negative result.
        double timeDiff = size() > 0 ? pointsByTime.firstKey() - point.getTime() : -(double) point.getTime();
        return (float) (timeDiff / interval);
    }

    public float getValueFraction(double y) {

        if (pointsByTime.size() > 0) {
            double minValue = getMinValue();
            double maxValue = getMaxValue();
            // The range is stretched to include zero when both ends share a sign: min 20 and max
            // 80 become 0..80, so y = 40 maps to 0.5.
            if (minValue < 0.0 && maxValue < 0.0) {
                maxValue = 0.0d;
            } else if (minValue > 0.0 && maxValue > 0.0) {
                minValue = 0.0;
            }

            return (float) ((y - minValue) / (maxValue - minValue));
        }

        return 0f;
    }

    public float getFractionOf(PricePoint point) {
        return getValueFraction(point.getValue());
    }

    public void removePoint(long time) {

        PricePoint point = pointsByTime.get(time);
        pointsByTime.remove(time);
        if (point != null) {
            pointsByValue.remove(point);
        }

        if (pointsByTime.size() == 0) {
            endSentinel.setTime(-interval - 1);
            endSentinel.setValue(0);
        }
    }

    public Window2 getWindow() {
        return window;
    }

    public void selectRange(int start, int end) {

        long first = pointsByTime.firstKey();
        // Needs at least one point, since firstKey throws on an empty map. A negative start is
        // clamped to the first point, and end is a length in steps counted from windowStart: first
        // 1000, step 10, start 2 and end 5 select 1020 to 1070.
        long windowStart = Math.max(first, first + (step * start));
        long windowEnd = windowStart + (step * end);

        setWindow(windowStart, windowEnd);
    }

    public void setWindow(long start, long end) {

        // subMap returns a live view with both bounds inclusive, so later inserts inside the range
        // appear in window.points.
        window.points = pointsByTime.subMap(start, true, end, true);
        // Points outside the window drop out of the value set here, which changes what getMaxValue
        // and getMinValue return afterwards.
        pointsByValue.clear();
        pointsByValue.addAll(window.points.values());

        if (window.points.size() > 0) {
            // Because the set is descending, minPoint gets the highest value and maxPoint the
            // lowest; Window2.getValueFraction relies on that order.
            window.minPoint = pointsByValue.first();
            window.maxPoint = pointsByValue.last();
            window.timeSpan = window.points.lastKey() - window.points.firstKey();

            Map.Entry<Long, PricePoint> after = pointsByTime.ceilingEntry(end + step);
            Map.Entry<Long, PricePoint> before = pointsByTime.floorEntry(start - step);
            window.afterPoint = after != null ? after.getValue() : endSentinel;
            window.beforePoint = before != null ? before.getValue() : startSentinel;
            // pointCount is the size of the whole series, not of the window.
            window.pointCount = pointsByTime.size();
        } else {
            window.minPoint = startSentinel;
            window.maxPoint = endSentinel;
            window.timeSpan = step * 30;
            window.beforePoint = startSentinel;
            window.afterPoint = endSentinel;
            window.pointCount = 0;
        }
    }

    public class Window2 {

        public int pointCount;
        public long timeSpan;

        public NavigableMap<Long, PricePoint> points = new TreeMap<>();

        public PricePoint minPoint;
        public PricePoint maxPoint;

        public PricePoint beforePoint;
        public PricePoint afterPoint;

        public PricePoint getAfterPoint() {
            return afterPoint;
        }

        public PricePoint getBeforePoint() {
            return beforePoint;
        }

        public Map<Long, PricePoint> getPoints() {
            return points;
        }

        public PricePoint getLastPointInWindow() {
            return pointCount > 0 ? points.lastEntry().getValue() : getLastPoint();
        }

        public PricePoint getPointAtFraction(float fraction) {
            if (pointCount > 0) {
                long firstTime = points.firstEntry().getKey();
                // The target time lies timeSpan * fraction after the first window key, and the
                // nearer neighbour wins, with ties going to the later point. First 1000, span 100
                // and fraction 0.25 give 1025, so points at 1020 and 1030 return 1030.
                float deltaTime = timeSpan * fraction;
                long time = (long) (firstTime + deltaTime);
                Map.Entry<Long, PricePoint> after = points.ceilingEntry(time);
                Map.Entry<Long, PricePoint> before = points.floorEntry(time);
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

        public float getFractionOfTime(float time) {
            long startTime = pointCount > 0 ? points.firstKey() : 0;
            // Divides the offset from the window start by timeSpan: start 1000, span 100 and time
            // 1050 give 0.5. With pointCount 0, the raw time is divided instead.
            double timeDiff = pointCount > 0 ? time - startTime : time;
            return (float) (timeDiff / timeSpan);
        }

        public float getFractionOfPoint(PricePoint point) {
            return point != null ? getFractionOfTime(point.getTime()) : 0;
        }

        public float getFractionOfValue(PricePoint point) {
            return getValueFraction(point.getValue());
        }

        public float getValueFraction(double y) {
            float ret = 0.0f;
            double minValue, maxValue;
            if (pointCount > 0) {
                maxValue = maxPoint.getValue();
                minValue = minPoint.getValue();
                // maxValue holds the lowest value and minValue the highest (see setWindow), so
                // range is the positive spread. Zero is pulled in as in the outer method: values
                // 20..80 become 0..80, and y = 40 maps to 0.5.
                if (maxValue < 0.0 && minValue < 0.0) {
                    minValue = 0.0d;
                } else if (maxValue > 0.0 && minValue > 0.0) {
                    maxValue = 0.0;
                }

                double range = minValue - maxValue;

                if (range > 0.0) {
                    ret = (float) ((y - maxValue) / range);
                }
            }

            return ret;
        }
    }
}
