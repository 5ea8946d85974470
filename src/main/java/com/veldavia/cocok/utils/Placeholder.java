package com.veldavia.cocok.utils;

/**
 * Empty class with no fields or methods.
 */
public class Placeholder {
}
