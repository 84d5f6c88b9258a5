/*
 * Storage back ends that the DataFactory methods switch on.
 */
package eu.renlevik.l3s.io;

public enum Protocol {

    MySQL, SAIL_REPO, OS_CSV, MAPDB;
}
