package com.calmezo.dfw511;

/**
 * This class is purely here to trigger the creation of DataBinding classes.
 */
public class DataBindingTriggerClass {}
