/*
 * Empty interface with no members, implemented by ControllerDelegate.
 */
package com.finance.home.presentation.view.list.controllers;

interface Cell {

}
