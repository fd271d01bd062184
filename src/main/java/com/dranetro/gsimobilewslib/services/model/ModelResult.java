package com.dranetro.gsimobilewslib.services.model;

/**
 * ModelResult - a resume's document as ModelLoader finds it stored on the device.
 */
public class ModelResult extends ResumeFileInfo {
}
