package pl.lorrato.landlimits.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StringUtils {

    /**
     * @return the text with & colour codes turned into the server's colour codes
     */
    public static String getColorfulString(String text) {
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }

    public static List<String> getColorfulStringList(List<String> lines) {
        List<String> colorful = new ArrayList<>();
        for (String line : lines) {
            colorful.add(getColorfulString(line));
        }
        return colorful;
    }

    /**
     * @return the entries as "key: value%", comma separated
     */
    public static String mapWithPercentageValuesToString(Map<String, Double> map) {
        List<String> entries = new ArrayList<>();
        for (Map.Entry<String, Double> entry : map.entrySet()) {
            entries.add(entry.getKey() + ": " + entry.getValue() + "%");
        }
        return String.join(", ", entries);
    }
}
