/*
 * Turns SVG path data into an android.graphics.Path in one pass over the string. parse tracks the
 * active command, the current point, the start of the subpath and the last control point, and
 * number() reads each operand at the cursor. Subclasses can override mapX and mapY to scale or
 * move output points, while the parser's own arithmetic stays in unmapped units. data and pos are
 * instance state reset by each parse, so one parser must not run two parses at once. Arc commands
 * (A, a) reach the default case and throw.
 */
package com.gallavik.xkanjiplus.helper;

import android.graphics.Path;

import java.text.ParseException;

/*
    解析 SVG path 数据 (M L H V C S Q T Z 及其小写相对形式) 为 android.graphics.Path
 */
public class PathParser {

    /**
     * The text being parsed and the cursor into it, shared by parse, number, skipDigits and
     * skipSeparators.
     */
    private String data;
    private int pos;

    public PathParser() {
    }

    /**
     * Relative commands are relative to the current point before mapping; every coordinate is
     * passed through mapX / mapY when it is added to the path.
     */
    public Path parse(String pathData) throws ParseException {
        data = pathData;
        pos = 0;
        Path path = new Path();
        // Current point in unmapped units; relative commands add to it, and H and V keep its other
        // coordinate.
        float x = 0, y = 0;
        // Start of the current subpath, where Z moves the current point back to.
        float startX = 0, startY = 0;
        // last control point, reflected by S/s and T/t
        float controlX = 0, controlY = 0;
        // command is the active letter. previous is the last command executed: it is 0 before the
        // first command and decides whether S and T reflect a control point.
        char command = 0;
        char previous = 0;
        skipSeparators();
        while (pos < data.length()) {
            char c = data.charAt(pos);
            // A letter starts a new command; any other character means the active command's
            // operands repeat. An exponent 'e' never gets here because number() consumes it.
            if (Character.isLetter(c)) {
                command = c;
                pos++;
                // previous is 0 only before anything has been executed, so only the first command
                // letter has to be a moveto.
                if (previous == 0 && command != 'M' && command != 'm') {
                    throw new ParseException("Path data must start with a moveto: " + command, pos - 1);
                }
            } else if (command == 0 || command == 'Z' || command == 'z') {
                throw new ParseException("Expected a command at " + pos, pos);
            } else if (command == 'M') {
                // coordinates repeated after a moveto are implicit lineto
                command = 'L';
            } else if (command == 'm') {
                command = 'l';
            }

            // Lowercase means relative. With the current point at (10,20), "l5,-3" draws to
            // (15,17), while "L5,-3" draws to (5,-3).
            boolean relative = Character.isLowerCase(command);
            float originX = relative ? x : 0;
            float originY = relative ? y : 0;
            float x1, y1, x2, y2;
            switch (Character.toUpperCase(command)) {
                case 'M':
                    x = originX + number();
                    y = originY + number();
                    path.moveTo(mapX(x), mapY(y));
                    startX = x;
                    startY = y;
                    break;
                case 'L':
                    x = originX + number();
                    y = originY + number();
                    path.lineTo(mapX(x), mapY(y));
                    break;
                // H changes only x, so y keeps the current value; for h, originY is computed but
                // not used.
                case 'H':
                    x = originX + number();
                    path.lineTo(mapX(x), mapY(y));
                    break;
                case 'V':
                    y = originY + number();
                    path.lineTo(mapX(x), mapY(y));
                    break;
                case 'C':
                    x1 = originX + number();
                    y1 = originY + number();
                    x2 = originX + number();
                    y2 = originY + number();
                    x = originX + number();
                    y = originY + number();
                    path.cubicTo(mapX(x1), mapY(y1), mapX(x2), mapY(y2), mapX(x), mapY(y));
                    // The second control point is kept so that a following S or s can reflect it.
                    controlX = x2;
                    controlY = y2;
                    break;
                case 'S':
                    // Reflection happens only right after a cubic; otherwise the first control
                    // point is the current point. After a C ending at (10,10) with second control
                    // (8,6), S starts its curve with the control point (12,14).
                    if ("CcSs".indexOf(previous) >= 0) {
                        x1 = 2 * x - controlX;
                        y1 = 2 * y - controlY;
                    } else {
                        x1 = x;
                        y1 = y;
                    }
                    x2 = originX + number();
                    y2 = originY + number();
                    x = originX + number();
                    y = originY + number();
                    path.cubicTo(mapX(x1), mapY(y1), mapX(x2), mapY(y2), mapX(x), mapY(y));
                    controlX = x2;
                    controlY = y2;
                    break;
                case 'Q':
                    x1 = originX + number();
                    y1 = originY + number();
                    x = originX + number();
                    y = originY + number();
                    path.quadTo(mapX(x1), mapY(y1), mapX(x), mapY(y));
                    controlX = x1;
                    controlY = y1;
                    break;
                case 'T':
                    // After T, controlX and controlY hold the reflected point, so a chain of T
                    // commands keeps reflecting through each other.
                    if ("QqTt".indexOf(previous) >= 0) {
                        x1 = 2 * x - controlX;
                        y1 = 2 * y - controlY;
                    } else {
                        x1 = x;
                        y1 = y;
                    }
                    x = originX + number();
                    y = originY + number();
                    path.quadTo(mapX(x1), mapY(y1), mapX(x), mapY(y));
                    controlX = x1;
                    controlY = y1;
                    break;
                // Z takes no operands, and resetting x and y makes a following relative command
                // start from the subpath start.
                case 'Z':
                    path.close();
                    x = startX;
                    y = startY;
                    break;
                default:
                    throw new ParseException("Unknown path command: " + command, pos - 1);
            }
            // Records the command after the implicit-repeat rewrite, so coordinates repeated after
            // a moveto count as L for the S and T checks.
            previous = command;
            skipSeparators();
        }
        return path;
    }

    /**
     * Identity hooks, applied to every point given to the Path, control points included.
     */
    protected float mapX(float x) {
        return x;
    }

    protected float mapY(float y) {
        return y;
    }

    private void skipSeparators() {
        while (pos < data.length() && (Character.isWhitespace(data.charAt(pos)) || data.charAt(pos) == ',')) {
            pos++;
        }
    }

    // sign, digits, optional fraction and exponent; "1-2" and "0.5.5" are two numbers each
    private float number() throws ParseException {
        skipSeparators();
        // start marks where the token began, both for parseFloat and for the offset in error
        // messages.
        int start = pos;
        if (pos < data.length() && (data.charAt(pos) == '+' || data.charAt(pos) == '-')) {
            pos++;
        }
        int digits = skipDigits();
        if (pos < data.length() && data.charAt(pos) == '.') {
            pos++;
            digits += skipDigits();
        }
        // digits counts both sides of the point, so "5." and ".5" are accepted, but "." or a lone
        // sign throw. A command cut short, such as "M 1", also throws here because nothing
        // follows.
        if (digits == 0) {
            throw new ParseException("Expected a number at " + start + " in \"" + data + "\"", start);
        }
        // An exponent needs at least one digit: "1e" throws, "1e-3" reads as 0.001.
        if (pos < data.length() && (data.charAt(pos) == 'e' || data.charAt(pos) == 'E')) {
            pos++;
            if (pos < data.length() && (data.charAt(pos) == '+' || data.charAt(pos) == '-')) {
                pos++;
            }
            if (skipDigits() == 0) {
                throw new ParseException("Malformed exponent at " + start + " in \"" + data + "\"", start);
            }
        }
        // The substring is exactly the scanned token; "-1.5e2" gives -150.
        return Float.parseFloat(data.substring(start, pos));
    }

    /**
     * Counts ASCII digits only, and returns 0 without moving the cursor when none follow.
     */
    private int skipDigits() {
        int count = 0;
        while (pos < data.length() && data.charAt(pos) >= '0' && data.charAt(pos) <= '9') {
            pos++;
            count++;
        }
        return count;
    }
}
