/*
 * Replacement written for this project from its callers: the null marker of the tuan utility
 * library, which no package registry serves.
 */
package tuan.core;

import java.io.Serializable;

/**
 * Stands for a null object in a serialized file.
 */
public class SerializableNull implements Serializable {
}
