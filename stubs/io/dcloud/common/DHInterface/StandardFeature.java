package io.dcloud.common.DHInterface;

/**
 * Stand-in for the hybrid-app runtime's base class of a JS-bridge feature, which no registry
 * serves: the runtime calls the subclass's public methods by name, so it needs no members here.
 */
public class StandardFeature {
}
