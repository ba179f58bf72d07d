package com.example.administrator.gongxiang1.activity.actvity_ent

class TingCheBaseEnt
