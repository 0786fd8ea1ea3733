/*
 * Static doubles that onStatsigInitialize overwrites; with no override the tests find
 * unityRewardWeight at 0.5.
 */
package org.cocos2dx.cpp;

// Weights of the ad networks, from the remote game_config.
public class assignment_slot {
	public static double admobWeight;
	public static double unityWeight;
	public static double admobRewardWeight;
	public static double unityRewardWeight;
}
