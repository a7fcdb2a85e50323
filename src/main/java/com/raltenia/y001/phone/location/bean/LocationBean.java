/*
 * Holds the place-alert list for one person; each entry is a read-only record with an id, a title,
 * int settings and two strings.
 */
package com.raltenia.y001.phone.location.bean;

import java.util.List;

/**
 * The "location" answer: the place alerts set for one cared-for person.
 */
public class LocationBean {
    private List<LocationsBean> locations;

    public List<LocationsBean> getLocations() {
        return locations;
    }

    public static class LocationsBean {
        private int locationId;
        private String title;
        /**
         * arrive and leave are ints as received, not booleans.
         */
        private int arrive;
        /**
         * Kept as a whole number; no unit is attached here.
         */
        private int distance;
        private int leave;
        private String location;
        private String site;

        public int getLocationId() {
            return locationId;
        }

        public String getTitle() {
            return title;
        }

        public int getArrive() {
            return arrive;
        }

        public int getDistance() {
            return distance;
        }

        public int getLeave() {
            return leave;
        }

        public String getLocation() {
            return location;
        }

        public String getSite() {
            return site;
        }
    }
}
